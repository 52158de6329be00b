/*
 * Shows a profile page that lists either body scans or body checks, chosen by pageType, in a
 * RecyclerView driven by a RecyclerWrapper. createBodyJob builds the load job for the page.
 * setupListView creates the adapter and layout manager for the page type and applies loadedEvent
 * if it is already set. applyEventData applies the loaded data; on a body scan page with nothing
 * loaded, it shows one manual scan built from the user profile instead. On body scan pages the
 * adapter's displayMode (0, 1, or 2, where 2 is the history list) is changed by the mode click,
 * the history click, back presses and item clicks, and every change is followed by
 * updateVisibility to bring the header views and layout manager in line.
 */
package de.lorletec.ui.profile.pages;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.fitmitlisa.R;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.profile.BodycheckJob;
import de.lorletec.core.jobs.profile.GetBodyscanIqJob;
import de.lorletec.core.model.bodyscan.BodyScanParsed;
import de.lorletec.ui.profile.HintFragment;
import de.lorletec.ui.profile.adapters.BodycheckListAdapter;
import de.lorletec.ui.profile.adapters.BodyscanAdapterCallback;
import de.lorletec.ui.profile.adapters.BodyscanListAdapter;
import de.lorletec.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BodyscanAdapterCallback so the scan adapter can ask the page to show an info hint
 * through onShowInfo.
 */
public class ProfilePagesFragmentBodyScanIq extends ProfilePagesFragmentBase implements BodyscanAdapterCallback {

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.see_history)
    TextView see_history;

    @BindView(R.id.mode)
    TextView mode;

    /**
     * The adapter in use for this page type, set in setupListView to the same object as
     * bodyscanAdapter or bodycheckAdapter.
     */
    private RecyclerWrapper.RecyclerAdapter currentAdapter;
    private RecyclerWrapper recyclerWrapper;

    /**
     * Two-column grid on body scan pages, vertical list on body check pages; created in
     * setupListView and put back by updateVisibility when leaving the history list.
     */
    private LinearLayoutManager listLayoutManager;
    /**
     * Vertical list for display mode 2, created lazily the first time the history is shown and
     * reused afterwards.
     */
    private LinearLayoutManager historyLayoutManager;

    /**
     * Null on body check pages, which is how updateVisibility and handleBackPressed tell the page
     * types apart.
     */
    private BodyscanListAdapter bodyscanAdapter;
    /**
     * The list last given to bodyscanAdapter; updateVisibility checks its first entry for manual
     * data.
     */
    private ArrayList<BodyScanParsed> bodyScans;

    private BodycheckListAdapter bodycheckAdapter;
    private ArrayList<Bodycheck> bodychecks;

    private int mainListBottomMargin;

    /**
     * Body checks are requested from offset 0, while every other mode requests body scans limited
     * to a single entry.
     */
    public static LSJob createBodyJob(String profileId, ProfilePageType mode) {
        if (mode == ProfilePageType.MODE_BODYCHECK) {
            return BodycheckJob
                    .createParams(profileId)
                    .setOffset(0)
                    .build();
        }
        return GetBodyscanIqJob.createParams(profileId).setLimit(1).build();
    }

    /**
     * The history check comes first, so mode 2 wins even when the first scan is manual data. The
     * manual-data branch hides the controls but leaves the wrapper and layout manager as they are.
     */
    private void updateVisibility() {
        // body checks have no display modes (and no body scan adapter)
        if (bodyscanAdapter == null) return;

        // display mode 2: history list
        if (bodyscanAdapter.displayMode == 2) {

            date.setVisibility(View.GONE);
            see_history.setVisibility(View.GONE);
            mode.setVisibility(View.GONE);

            if (historyLayoutManager == null) {
                historyLayoutManager = new LinearLayoutManager(getPageContext(), RecyclerView.VERTICAL, false);
            }

            // reset here and restore in the list branch below pair up, so the wrapper is restored
            // before listLayoutManager is attached again on leaving the history.
            recyclerWrapper.reset();
            recyclerWrapper.setLayoutManager(historyLayoutManager);

        } else if (!Empty.isEmptyCollection(bodyScans) && bodyScans.get(0).isManualData) {

            // manual data: hide date, history and mode controls
            date.setVisibility(View.GONE);
            see_history.setVisibility(View.GONE);
            mode.setVisibility(View.GONE);

        } else {
            see_history.setVisibility(View.VISIBLE);
            mode.setVisibility(View.VISIBLE);

            recyclerWrapper.restore();
            recyclerWrapper.setLayoutManager(listLayoutManager);

            // Mode 1 hides the date and gives the toggle the chart icon, and mode 0 shows the date
            // with the bars icon. Any other value leaves both as they were.
            if (bodyscanAdapter.displayMode == 1) {
                date.setVisibility(View.GONE);

                mode.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chart, 0, 0, 0);

            } else if (bodyscanAdapter.displayMode == 0) {
                date.setVisibility(View.VISIBLE);

                mode.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bars, 0, 0, 0);
            }
        }


    }

    @Override
    public void onShowInfo(String title, String text, String buttonText) {
        // The hint needs a support fragment manager, so it is only shown when the page context is
        // a FragmentActivity; otherwise the request is dropped.
        Context context = getPageContext();
        if (context instanceof FragmentActivity) {
            HintFragment.showHint(title, text, buttonText, ((FragmentActivity) context).getSupportFragmentManager());
        }

    }

    /**
     * Only body scan pages react. The handler flips mode 1 to 0 and 0 to 1; in mode 2 the mode
     * stays unchanged, but updateVisibility still runs.
     */
    @OnClick(R.id.mode)
    void onModeClick() {

        if (pageType == ProfilePageType.MODE_BODYSCAN) {
            // toggle between display modes 1 and 0
            if (bodyscanAdapter.displayMode == 1) {
                bodyscanAdapter.setDisplayMode(0);
            } else if (bodyscanAdapter.displayMode == 0) {
                bodyscanAdapter.setDisplayMode(1);
            }

            updateVisibility();
        }
    }

    /**
     * On body check pages, history means putting the check adapter into its empty state. On scan
     * pages it switches to display mode 2 and hides the header controls.
     */
    @OnClick(R.id.see_history)
    void onSeeHistoryClick() {

        if (pageType == ProfilePageType.MODE_BODYCHECK) {
            bodycheckAdapter.setEmptyState(true);
        } else {
            bodyscanAdapter.setDisplayMode(2);
            updateVisibility();
        }
    }

    /**
     * Returns true when the adapter consumed the back press. On scan pages the header is refreshed
     * only then; the method returns false while no adapter has been created yet.
     */
    @Override
    public boolean handleBackPressed() {

        if (pageType == ProfilePageType.MODE_BODYSCAN) {
            if (bodyscanAdapter != null) {
                boolean result = bodyscanAdapter.handleBack();
                if (result) updateVisibility();
                return result;
            }
        } else {
            if (bodycheckAdapter != null) {
                return bodycheckAdapter.resetEmptyState();
            }
        }

        return false;
    }

    /**
     * The order matters: the adapter and listLayoutManager must exist before the RecyclerWrapper
     * is built, and recyclerWrapper must be set before updateVisibility runs at the end.
     */
    @Override
    public void setupListView() {
        if (pageType == ProfilePageType.MODE_BODYSCAN) {
            currentAdapter = bodyscanAdapter = new BodyscanListAdapter(host, this);
            listLayoutManager = new GridLayoutManager(getPageContext(), 2);
            mode.setVisibility(View.VISIBLE);

        } else {
            currentAdapter = bodycheckAdapter = new BodycheckListAdapter(host, settings.getUserProfile().bodyData.gender, this);
            listLayoutManager = new LinearLayoutManager(getPageContext(), RecyclerView.VERTICAL, false);

        }

        // Stable ids let the RecyclerView keep item views matched to items when the adapter's list
        // is replaced.
        currentAdapter.setHasStableIds(true);

        mainListRV.setHasFixedSize(true);

        if ((mainListBottomMargin != 0)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainListRV.getLayoutParams();
            if ((layoutParams.bottomMargin != mainListBottomMargin)) {
                layoutParams.bottomMargin = mainListBottomMargin;
                mainListRV.setLayoutParams(layoutParams);
            }
        }

        if (pageType == ProfilePageType.MODE_BODYCHECK) {

            recyclerWrapper = new RecyclerWrapper<>(mainListRV, bodycheckAdapter, false, true, listLayoutManager);

            // On body check pages, tapping an item only shows its creation date in the header.
            recyclerWrapper.setOnItemClickListener(new RecyclerWrapper.OnRecyclerItemClickListener<Bodycheck>() {
                @Override
                public void onItemClick(Bodycheck item, int position, View view, RecyclerView.ViewHolder holder) {
                    date.setText(DateUtils.formatDate(item.created));
                }
            });

        } else {

            recyclerWrapper = new RecyclerWrapper<>(mainListRV, currentAdapter, false, true, listLayoutManager);
            recyclerWrapper.init();

            // Tapping a scan shows its date; tapping one in the history list also returns to mode
            // 0, so the scan is then shown in the dated view.
            recyclerWrapper.setOnItemClickListener(new RecyclerWrapper.OnRecyclerItemClickListener<BodyScanParsed>() {
                @Override
                public void onItemClick(BodyScanParsed item, int position, View view, RecyclerView.ViewHolder holder) {
                    date.setText(DateUtils.formatDate(item.created));

                    if (bodyscanAdapter.displayMode == 2) {
                        bodyscanAdapter.setDisplayMode(0);
                        updateVisibility();
                    }
                }
            });

        }

        recyclerWrapper.init();

        // If the job result is already set when the list is built, it is applied here, but only
        // when the event data is a List.
        BaseEventIdJobEvent eventIdJobEvent = loadedEvent;

        if (eventIdJobEvent != null) {

            if (pageType == ProfilePageType.MODE_BODYSCAN) {
                Object o = eventIdJobEvent.data;
                if (o instanceof List) {
                    bodyScans = (ArrayList<BodyScanParsed>) o;
                    bodyscanAdapter.setItems(bodyScans);
                }
            } else {
                Object o = eventIdJobEvent.data;
                if (o instanceof List) {
                    bodychecks = (ArrayList<Bodycheck>) o;
                    bodycheckAdapter.setItems(bodychecks);
                }
            }

            updateVisibility();
        }
    }

    /**
     * Unlike setupListView, this handles the scan page with no loaded event by showing a manual
     * scan from userProfile. Body check pages do nothing without an event.
     */
    @Override
    public void applyEventData() {

        if (pageType == ProfilePageType.MODE_BODYSCAN) {
            BaseEventIdJobEvent eventIdJobEvent = loadedEvent;
            if (eventIdJobEvent == null) {

                BodyScanParsed manualBodyscan = new BodyScanParsed(userProfile);

                // The list is replaced only when it is empty or its first scan differs from the
                // manual one by equalsManual, so the same manual data is not handed to the adapter
                // again.
                if (Empty.isEmptyCollection(bodyScans) || (!manualBodyscan.equalsManual(bodyScans.get(0)))) {

                    bodyScans = new ArrayList<>();

                    bodyScans.add(manualBodyscan);
                    bodyscanAdapter.setItems(bodyScans);
                }

            } else {

                Object o = eventIdJobEvent.data;
                if (o instanceof List) {
                    bodyScans = (ArrayList<BodyScanParsed>) o;
                    bodyscanAdapter.setItems(bodyScans);
                }

            }

            // Runs for both scan cases so a manual first entry hides the date, history and mode
            // controls.
            updateVisibility();

        } else {
            BaseEventIdJobEvent eventIdJobEvent = loadedEvent;
            if (eventIdJobEvent != null) {
                Object o = eventIdJobEvent.data;
                if (o instanceof List) {
                    bodychecks = (ArrayList<Bodycheck>) o;
                    bodycheckAdapter.setItems(bodychecks);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_page_bodyscan;
    }

    @Override
    protected boolean isContentPage() {
        return true;
    }

    @Override
    protected boolean hasRecyclerView() {
        return true;
    }

}
