package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.comments.CommentsListAdapter;

/**
 * Subcomponent that performs member injection on a CommentsListAdapter instance.
 */
@Subcomponent
public interface TargetClassesModule_CCommentsListAdapter$CommentsListAdapterSubcomponent extends AndroidInjector<CommentsListAdapter> {
    /**
     * Renaming or moving this nested interface breaks every module that refers to this factory by
     * name.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentsListAdapter> {}
}
