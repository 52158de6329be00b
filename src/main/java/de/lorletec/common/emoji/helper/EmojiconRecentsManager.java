/*
 * Keeps an in-memory list of recently picked emoji, with one instance per application context. It
 * stores the list in private preferences as a single string, each emoji followed by a newline.
 * loadRecents replaces the list from that string. push moves an emoji to the front, trims the list
 * to 40 and writes the whole list back. getRecents returns the live list itself, and the list
 * stays empty until loadRecents is called.
 */
package de.lorletec.common.emoji.helper;

import android.content.Context;
import android.content.SharedPreferences;

import de.lorletec.common.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji picked last (newest first, at most {@link #MAX_RECENTS}), kept in the preferences.
 */
public class EmojiconRecentsManager {

    private static final String PREFS = "emojicon";
    private static final String KEY_RECENTS = "recent_emojis";
    private static final int MAX_RECENTS = 40;

    private static EmojiconRecentsManager instance;

    private final Context context;
    private final List<Emojicon> recents = new ArrayList<>();

    private EmojiconRecentsManager(Context context) {
        this.context = context;
    }

    public static synchronized EmojiconRecentsManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context gets a fresh instance, and the old in-memory list is
        // dropped.
        if (instance == null || instance.context != app) {
            instance = new EmojiconRecentsManager(app);
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void loadRecents() {
        recents.clear();
        // For example, "A\nB\n" splits into "A" and "B". The default "" splits into one empty
        // piece, which the check below skips.
        String saved = getPreferences().getString(KEY_RECENTS, "");
        for (String emoji : saved.split("\n")) {
            if (!emoji.isEmpty()) {
                recents.add(new Emojicon(emoji));
            }
        }
    }

    /**
     * Puts the emoji first (once) and saves the list.
     */
    public void push(Emojicon emojicon) {
        // Any earlier entry equal to it is taken out first, so an emoji picked again moves to the
        // front.
        recents.remove(emojicon);
        recents.add(0, emojicon);
        // Drops the oldest entries from the end; with 41 entries, only the last one goes.
        while (recents.size() > MAX_RECENTS) {
            recents.remove(recents.size() - 1);
        }
        StringBuilder saved = new StringBuilder();
        for (Emojicon e : recents) {
            saved.append(e.getEmoji()).append('\n');
        }
        // apply() writes in the background, but the in-memory list is already up to date.
        getPreferences().edit().putString(KEY_RECENTS, saved.toString()).apply();
    }

    public List<Emojicon> getRecents() {
        return recents;
    }
}
