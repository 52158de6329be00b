package de.lorletec.dagger;

import dagger.Component;
import dagger.android.AndroidInjector;

import de.lorletec.BaseLorleTecApp;

import javax.inject.Singleton;

/**
 * The application's graph. It injects the Application, and through the Application's injector
 * every class bound in TargetClassesModule.
 */
@Singleton
@Component(modules = LorleTecModule.class)
public interface LorleTecComponent extends AndroidInjector<BaseLorleTecApp> {
}
