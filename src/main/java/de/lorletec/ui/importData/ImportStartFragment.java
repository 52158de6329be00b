/*
 * First screen of the import flow. For runtastic it checks whether import work is already stored
 * under the worker tag and, if its type is 1, jumps straight to the progress screen. For
 * google_fit it shows that partner's logo and titles. The start button hands control to
 * importManager.navigateNext.
 */
package de.lorletec.ui.importData;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Data;

import butterknife.BindView;
import butterknife.OnClick;

import de.fitmitlisa.R;
import de.lorletec.api.utils.WorkUtils;

public class ImportStartFragment extends ImportBaseFragment {

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.title1)
    TextView title1;

    @BindView(R.id.title2)
    TextView title2;

    @BindView(R.id.start)
    View start;

    private void resumeImportIfRunning() {
        Data data = WorkUtils.getWorkData(requireContext().getApplicationContext(), "ImportDataWorkerTag");
        // The default of 1 means work data without EXTRA_TYPE also counts as a runtastic import;
        // type 1 is what ImportProcessFragment puts in its work input.
        if (data != null && data.getInt("EXTRA_TYPE", 1) == 1) {
            importManager.showProcessFragment();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Of the fragments shown, only this one sets injected, and it does so before
        // super.onAttach runs.
        injected = true;
        super.onAttach(context);
    }

    @OnClick(R.id.start)
    void onStartClick() {
        // Clickability is turned off only for the duration of the synchronous navigateNext call, to
        // block re-entry.
        start.setClickable(false);
        importManager.navigateNext(this, null);
        start.setClickable(true);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Other import types leave the layout's default logo and titles unchanged.
        switch (importType) {
            case runtastic:
                resumeImportIfRunning();
                break;
            case google_fit:
                logo.setImageResource(R.drawable.google_fit_logo);
                title1.setText(R.string.partner_google_fit);
                title2.setText(R.string.partner_google_fit);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.import_start_fragment;
    }
}
