/*
 * Shows a title and a text passed as intent extras by start, and renders the text as HTML only
 * when the html flag is set. onCreate sets the layout first and then reads the same three keys
 * back.
 */
package de.lorletec.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.fitmitlisa.R;

/**
 * Shows a text the app has (e.g. the project's privacy policy) under a title.
 */
public class SimpleTextActivity extends AppCompatActivity {

    /**
     * The keys are private, so start is the only place in this code that fills these extras.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_HTML = "html";

    /**
     * @param html whether the text is HTML
     */
    public static void start(Activity activity, String title, String text, boolean html) {
        activity.startActivity(new Intent(activity, SimpleTextActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TEXT, text)
                .putExtra(EXTRA_HTML, html));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_text);
        // A missing title extra gives null here.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        String text = getIntent().getStringExtra(EXTRA_TEXT);
        TextView view = findViewById(R.id.simple_text);
        // HTML parsing needs both a non-null text and the flag, which defaults to false when
        // absent; otherwise the text is set as is, so a null text leaves the view empty.
        if (text != null && getIntent().getBooleanExtra(EXTRA_HTML, false)) {
            view.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            view.setText(text);
        }
    }
}
