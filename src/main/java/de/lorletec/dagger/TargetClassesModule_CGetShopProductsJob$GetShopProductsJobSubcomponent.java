package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.GetShopProductsJob;

/**
 * Subcomponent that performs member injection on a GetShopProductsJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetShopProductsJob$GetShopProductsJobSubcomponent extends AndroidInjector<GetShopProductsJob> {
    /**
     * create binds the shop-products job, then the returned injector fills its members from the
     * graph.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetShopProductsJob> {}
}
