/*
 * Dagger implements this subcomponent; lacking modules of its own, it resolves each dependency of
 * GetPlaylistsListJob through ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.playlists.GetPlaylistsListJob;

/**
 * Subcomponent that performs member injection on a GetPlaylistsListJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetPlaylistsListJob$GetPlaylistsListJobSubcomponent extends AndroidInjector<GetPlaylistsListJob> {
    /**
     * create accepts the already constructed job and returns the subcomponent that fills it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetPlaylistsListJob> {}
}
