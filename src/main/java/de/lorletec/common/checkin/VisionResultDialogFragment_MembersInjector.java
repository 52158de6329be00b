/*
 * Sets the fragment's Configuration field for Dagger's MembersInjector. Each injectMembers call
 * takes one instance from the provider and assigns it directly. The field is package-private
 * because this assignment happens from outside the class, within the same package.
 */
package de.lorletec.common.checkin;

import dagger.MembersInjector;

import de.lorletec.core.Configuration;

import javax.inject.Provider;

public final class VisionResultDialogFragment_MembersInjector implements MembersInjector<VisionResultDialogFragment> {

    private final Provider<Configuration> configurationProvider;

    public VisionResultDialogFragment_MembersInjector(Provider<Configuration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    @Override
    public void injectMembers(VisionResultDialogFragment instance) {
        // Whether repeated calls share one Configuration depends on how the provider is bound.
        injectConfiguration(instance, configurationProvider.get());
    }

    public static void injectConfiguration(VisionResultDialogFragment instance, Configuration configuration) {
        instance.configuration = configuration;
    }
}
