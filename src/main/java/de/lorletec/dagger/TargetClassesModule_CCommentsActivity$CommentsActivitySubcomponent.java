package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.comments.CommentsActivity;

/**
 * Subcomponent that performs member injection on a CommentsActivity instance.
 */
@Subcomponent
public interface TargetClassesModule_CCommentsActivity$CommentsActivitySubcomponent extends AndroidInjector<CommentsActivity> {
    /**
     * create binds the given activity into this subcomponent, so its members can depend on that
     * activity directly.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentsActivity> {}
}
