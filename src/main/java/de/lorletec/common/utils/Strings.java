package de.lorletec.common.utils;

/**
 * Text helpers.
 */
public class Strings {

    /**
     * @return true for null or empty text
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * @return true for null, empty or whitespace-only text
     */
    public static boolean isBlank(String s) {
        // trim only removes characters up to U+0020, so a non-breaking space counts as content.
        return s == null || s.trim().isEmpty();
    }

    /**
     * @return the parts with the separator between them
     */
    public static String join(String separator, String[] parts) {
        // A null element is written as "null".
        return String.join(separator, parts);
    }

    public static String join(String separator, Iterable<? extends CharSequence> parts) {
        return String.join(separator, parts);
    }

    /**
     * @return the ids, comma-separated
     */
    public static String joinIds(java.util.Set<String> ids) {
        // The order is the set's iteration order.
        return join(",", ids);
    }

    /**
     * @return the text with the span over all of it
     */
    public static android.text.SpannableString withSpan(String text, Object span) {
        android.text.SpannableString s = new android.text.SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE: text inserted at either end does not take the span.
        s.setSpan(span, 0, s.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Like String.format with "%s" placeholders, but keeps the spans of the arguments.
     */
    public static CharSequence format(String format, CharSequence... args) {
        android.text.SpannableStringBuilder b = new android.text.SpannableStringBuilder();
        int start = 0;
        int arg = 0;
        int i;
        // Stops at whichever runs out first, placeholders or args, and the rest stays literal.
        // format("%s and %s", a) gives "a and %s". "%%" is no escape here.
        while ((i = format.indexOf("%s", start)) >= 0 && arg < args.length) {
            b.append(format, start, i).append(args[arg++]);
            // Skips the two placeholder characters.
            start = i + 2;
        }
        return b.append(format.substring(start));
    }

    /**
     * @return the text in the color
     */
    public static CharSequence colored(String text, int color) {
        return withSpan(text, new android.text.style.ForegroundColorSpan(color));
    }

    /**
     * @return the string resource as a link in the color (pressedColor while it is pressed) that
     * calls the listener when tapped; it needs {@link de.lorletec.common.views.LinkTouchMovementMethod}
     */
    public static CharSequence clickable(android.content.Context context, int textRes, int color, int pressedColor,
                                         android.view.View.OnClickListener listener) {
        return withSpan(context.getString(textRes), new de.lorletec.common.views.LinkTouchMovementMethod.TouchableSpan(color, pressedColor, listener));
    }

    /**
     * @return the string resource as a link in the color (pressedColor while it is pressed) that
     * calls the listener when tapped; it needs {@link de.lorletec.common.views.LinkTouchMovementMethod}
     */
    public static android.text.SpannableString createLink(android.content.Context context, int textRes, int color, int pressedColor,
                                                          android.view.View.OnClickListener listener) {
        // createLink strips the resource's HTML markup first; clickable uses the text as it is.
        return withSpan(toPlainText(context.getString(textRes)),
                new de.lorletec.common.views.LinkTouchMovementMethod.TouchableSpan(color, pressedColor, listener));
    }

    /**
     * Like String.format with "%1$s", "%2$s"... (or "%s") placeholders, but keeps the links' spans.
     */
    public static CharSequence formatLinks(String format, CharSequence... links) {
        android.text.SpannableStringBuilder b = new android.text.SpannableStringBuilder(format);
        // Only the first occurrence of each numbered placeholder is replaced. The search runs on
        // the current text, so it sees earlier replacements.
        for (int n = links.length; n >= 1; n--) {
            String placeholder = "%" + n + "$s";
            int i = b.toString().indexOf(placeholder);
            if (i >= 0) {
                b.replace(i, i + placeholder.length(), links[n - 1]);
            }
        }
        // Any "%s" still left is filled by format, starting again from the first link.
        return b.toString().contains("%s") ? format(b.toString(), links) : b;
    }

    /**
     * @return the text with its HTML markup removed
     */
    public static String toPlainText(String html) {
        return html == null ? null : android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static void setSpan(android.text.SpannableString text, int start, int end, Object span) {
        text.setSpan(span, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * @return the text in bold
     */
    public static CharSequence bold(String text) {
        return withSpan(text, new android.text.style.StyleSpan(android.graphics.Typeface.BOLD));
    }

    /**
     * @return the value with one decimal (none when it is whole) and the unit, e.g. "67.9 kg"
     */
    public static String withUnit(float value, String unit) {
        // A whole value prints without decimals: 68.0 gives "68", 67.94 gives "67.9". Locale.ROOT
        // keeps the dot as the separator.
        String v = value == Math.round(value) ? String.valueOf(Math.round(value))
                : String.format(java.util.Locale.ROOT, "%.1f", value);
        return unit == null || unit.isEmpty() ? v : v + " " + unit;
    }

    /**
     * @return the whole number the text holds, or 0 when it holds none
     */
    public static long parseNumber(String text) {
        try {
            // Surrounding whitespace is allowed. "12.5", "" and values beyond the long range all
            // give 0.
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Removes leading and trailing whitespace from the builder.
     */
    public static void trim(android.text.SpannableStringBuilder ssb) {
        // Deletes one character at a time, so the spans on the rest of the text stay in place.
        while (ssb.length() > 0 && Character.isWhitespace(ssb.charAt(ssb.length() - 1))) {
            ssb.delete(ssb.length() - 1, ssb.length());
        }
        while (ssb.length() > 0 && Character.isWhitespace(ssb.charAt(0))) {
            ssb.delete(0, 1);
        }
    }

    /**
     * @return a value such as "indoor_cycling" as a title: "Indoor cycling" (null stays null)
     */
    public static String formatTitle(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        // Both "_" and "-" become spaces, and only the first character is raised. A value of only
        // separators gives "".
        String t = value.replace('_', ' ').replace('-', ' ').trim();
        return t.isEmpty() ? t : Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }

    /**
     * @return the text with its first letter in upper case (for a value shown as a title)
     */
    public static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        // toUpperCase without a locale uses the default one, so in Turkish "i" becomes "İ".
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
