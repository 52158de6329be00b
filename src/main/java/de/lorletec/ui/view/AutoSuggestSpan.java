package de.lorletec.ui.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import de.lorletec.core.db.model.CustomTag;
import de.lorletec.core.model.AutoSuggest;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.user.Profile;

/**
 * Marks a tag in a post's text (a studio, a profile or a custom tag) and shows it in a color.
 */
public class AutoSuggestSpan extends ForegroundColorSpan {

    public final AutoSuggest suggest;

    public AutoSuggestSpan(int color, AutoSuggest suggest) {
        super(color);
        this.suggest = suggest;
    }

    /**
     * Marks the tag written at index in the text ("@" and the tag's reference: a studio's refId, a
     * profile's user name or a custom tag's refId) with the color.
     *
     * @param pressedColor the color while pressed (not shown by this span)
     */
    public static void addSpan(SpannableStringBuilder text, int color, int pressedColor, int index, Object tag) {
        String key;
        AutoSuggest suggest;
        // Only these three tag types are marked. Any other tag leaves the text unchanged.
        if (tag instanceof Poi) {
            key = "@" + ((Poi) tag).refId;
            suggest = new AutoSuggest((Poi) tag);
        } else if (tag instanceof Profile) {
            key = "@" + ((Profile) tag).getUsername();
            suggest = new AutoSuggest((Profile) tag);
        } else if (tag instanceof CustomTag) {
            key = "@" + ((CustomTag) tag).refId;
            suggest = new AutoSuggest((CustomTag) tag);
        } else {
            return;
        }
        // The span covers "@" plus the reference, cut at the end of the text. For example, "@abc"
        // at index 10 covers 10 to 14, but only 10 to 12 in a 12-character text.
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span. An index past the
        // end makes setSpan throw.
        text.setSpan(new AutoSuggestSpan(color, suggest), index, Math.min(text.length(), index + key.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
