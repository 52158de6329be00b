/*
 * Dagger fills a MemberSelectionAdapter's @Inject members from the parent component's bindings,
 * because this subcomponent declares no modules of its own.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.messages.adapters.MemberSelectionAdapter;

/**
 * Subcomponent that performs member injection on a MemberSelectionAdapter instance.
 */
@Subcomponent
public interface TargetClassesModule_CMemberSelectionAdapter$MemberSelectionAdapterSubcomponent extends AndroidInjector<MemberSelectionAdapter> {
    /**
     * create(adapter) returns an injector bound to that one adapter instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MemberSelectionAdapter> {}
}
