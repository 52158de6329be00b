package de.lorletec.ui.magazine;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import de.lorletec.core.db.model.NewsSimple;

import de.lorletec.core.jobs.exercises.GetExerciseJob;
import de.lorletec.core.jobs.news.event.OnGetNewsByIdEvent;
import de.lorletec.core.jobs.news.event.OnGetNewsListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The news article screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class MagazineDetailsActivity extends AppCompatActivity {

    /**
     * Opens the article (its id as EXTRA_ID).
     */
    public static void showNews(Activity activity, NewsSimple news) {
        // Both entry points put the id under "EXTRA_ID": here the id field of NewsSimple, below
        // News.getId(). Either kind of news opens the same screen.
        activity.startActivity(new Intent(activity, MagazineDetailsActivity.class).putExtra("EXTRA_ID", news.id));
    }

    /**
     * Opens the article of a stream post (its id as EXTRA_ID).
     */
    public static void start(Activity activity, de.lorletec.core.model.news.News news) {
        activity.startActivity(new Intent(activity, MagazineDetailsActivity.class).putExtra("EXTRA_ID", news.getId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsListEvent(OnGetNewsListEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsByIdEvent(OnGetNewsByIdEvent event) {
    }

    /**
     * Besides news, the screen listens for an exercise result. All three handlers run on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetExerciseEvent(GetExerciseJob.OnGetExerciseEvent event) {
    }
}
