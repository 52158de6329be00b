package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.comments.CommentsList;

/**
 * Subcomponent that performs member injection on a CommentsList instance.
 */
@Subcomponent
public interface TargetClassesModule_CCommentsList$CommentsListSubcomponent extends AndroidInjector<CommentsList> {
    /**
     * The type argument must match the subcomponent's, or the factory cannot return this
     * subcomponent's injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentsList> {}
}
