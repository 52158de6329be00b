package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.activity.ReportJob;

/**
 * Subcomponent that performs member injection on a ReportJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CReportJob$ReportJobSubcomponent extends AndroidInjector<ReportJob> {
    /**
     * dagger.android uses this factory to create the injector for each ReportJob injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportJob> {}
}
