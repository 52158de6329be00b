/*
 * Shows course schedules in a ViewPager linked to a TabLayout, fed by the result of
 * createCoursesJob. setupListView builds the CoursesPagerAdapter, links tabs and pager in both
 * directions, and selects the tab for today. It then applies the schedules if loadedEvent already
 * holds them. showTips adds a tip anchored to the tab bar.
 */
package de.lorletec.ui.profile.pages;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import de.fitmitlisa.R;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.course.GetCoursesListJob;
import de.lorletec.core.model.courses.CourseSchedules;
import de.lorletec.ui.gyms.courses.CoursesPagerAdapter;

import org.joda.time.DateTime;

public class ProfilePagesFragmentProCourses extends ProfilePagesFragmentBase {

    @BindView(R.id.kursplan_tabs)
    TabLayout kursplanTabs;

    @BindView(R.id.kursplan_pager)
    ViewPager kursplanPager;

    private CoursesPagerAdapter pagerAdapter;

    public static LSJob createCoursesJob(String gymId, String trainerId) {

        // The gym id is used as both the query id and the title, the trainer as owner, and the
        // list is requested with bookable set to false.
        return GetCoursesListJob
                .createParams(gymId)
                .setBookable(false)
                .setTitle(gymId)
                .setOwnerId(trainerId)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courses_schedule;
    }

    @Override
    public void setupListView() {

        pagerAdapter = new CoursesPagerAdapter(
                ((FragmentActivity) getPageActivity()).getSupportFragmentManager(),
                getPageContext(),
                null,
                settings.getConfig().isBookingAllowed,
                null);

        // Keeps up to 8 pages on each side of the current one alive instead of recreating them on
        // swipe.
        kursplanPager.setOffscreenPageLimit(8);
        kursplanPager.setAdapter(pagerAdapter);
        kursplanTabs.setupWithViewPager(kursplanPager);
        kursplanPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(kursplanTabs));

        // Joda's getDayOfWeek gives 1 for Monday through 7 for Sunday, so subtracting one gives an
        // index from 0 to 6; on a Wednesday (3) page 2 is selected.
        kursplanPager.setCurrentItem(DateTime.now().getDayOfWeek() - 1);


        BaseEventIdJobEvent eventIdJobEvent = loadedEvent;
        if (eventIdJobEvent != null) {
            // The event data is expected to be CourseSchedules here; it is cast without a type
            // check.
            pagerAdapter.setSchedules((CourseSchedules) eventIdJobEvent.data);
        }
    }

    @Override
    protected boolean isContentPage() {
        return true;
    }

    @Override
    protected boolean hasRecyclerView() {
        return true;
    }

    @Override
    protected void showTips() {
        super.showTips();

        // After the base tips, the settings tip is shown anchored to the tab bar, but only when it
        // reports it should be shown.
        if (settings.tips.shouldShow()) {
            settings.tips.show(getPageContext(), kursplanTabs);
        }
    }
}
