package de.lorletec.ui.base;

import android.content.Context;

import de.fitmitlisa.R;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.event.BaseJobEvent;
import de.lorletec.common.utils.Empty;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen that receives its events from the bus while it is started.
 */
public abstract class BaseBusActivity extends BaseActivity {

    @Inject
    protected EventBus bus;

    @Override
    protected void onStart() {
        super.onStart();
        // Registering twice throws on this bus, so an earlier registration by a subclass is
        // allowed for.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onStop() {
        // While stopped, the screen receives no events; non-sticky ones posted meanwhile are
        // missed.
        bus.unregister(this);
        super.onStop();
    }

    /**
     * @return whether the event answers another request than the one with the id
     */
    public static boolean isForeignEvent(BaseJobEvent event, String id) {
        // Events without an id are never foreign. An id event is foreign only when isFor(id) is
        // false.
        return event instanceof BaseEventIdJobEvent && !((BaseEventIdJobEvent<?>) event).isFor(id);
    }

    /**
     * @return the text to show for a job's error: a connection problem, the server's message, or
     * a general one with the error's code; null when there was no error
     */
    public static String getErrorMessage(Context context, String error, Integer errorCode, boolean connectionError) {
        // The order is connection error, then the server's text, then the code. E.g. no text with
        // code 42 gives the general message with 42.
        if (connectionError) {
            return context.getString(R.string.connection_error);
        }
        if (!Empty.isEmpty(error)) {
            return error;
        }
        return errorCode == null ? null : context.getString(R.string.error_with_code, errorCode);
    }
}
