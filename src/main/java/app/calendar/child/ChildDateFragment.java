/*
 * Shows one day as a small rounded card. The day number and a "TH.month - year" line are set
 * directly from the CalendarDate passed in the arguments. The lunar and holiday details come from
 * a ChildDateDataLoader, launched with CalendarDayBinder inside an AsyncTaskRunner on the
 * fragment's lifecycle scope. The item must be set in onCreate before onViewCreated reads it.
 * Tapping the card hands control to DateDetailClickListener.
 */
package app.calendar.child;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.calendar.base.SolarFragmentHost;
import app.common.AsyncTaskRunner;
import app.common.CornerOutlineProvider;
import app.data.model.CalendarDate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import vn.telvazo.calendar.R;

public final class ChildDateFragment extends SolarFragmentHost {


    public static final int DEFAULT_TYPE;
    public CalendarDate item;

    static {
        int n = 0;
        DEFAULT_TYPE = n;
    }

    /**
     * Returns the date set in onCreate. If no arguments bundle was supplied, the field stays null
     * and this throws UninitializedPropertyAccessException naming itemObj.
     */
    public final CalendarDate getItem() {
        CalendarDate calendarDate = this.item;
        if (calendarDate != null) {
            return calendarDate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemObj");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments bundle the item is left unset; with a bundle, a missing "data"
        // parcelable fails checkNotNull at once.
        Bundle args = getArguments();
        if (args != null) {
            Parcelable parcelable = args.getParcelable("data");
            Intrinsics.checkNotNull(parcelable);
            CalendarDate dateObj = (CalendarDate) parcelable;
            this.item = dateObj;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_calendar_child_date, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Context context = this.requireContext();
        View layoutDate = this.getView() == null ? null : getView().findViewById(R.id.layoutDayCenter);

        // round the corners of the day box
        Ref.IntRef radius = new Ref.IntRef();
        // The resource id in the holder is replaced in place by its pixel size, so the outline
        // provider receives pixels, not an id.
        radius.element = R.dimen.dimen_7;
        radius.element = context.getResources().getDimensionPixelSize(radius.element);

        layoutDate.setOutlineProvider(new CornerOutlineProvider(radius.element));
        // Clipping to the outline is what makes the rounded corners show on the card's contents.
        layoutDate.setClipToOutline(true);


        ((TextView) (getView() == null ? null : getView().findViewById(R.id.textDate))).setText(String.valueOf(getItem().getDate()));

        // For example, month 3 of 2024 reads "TH.3 - 2024"; the month is shown 1-based, as stored
        // in the item.
        String monthAndYear = "TH." + getItem().getMonth() + " - " + getItem().getYear();
        ((TextView) (getView() == null ? null : getView().findViewById(R.id.textMonthYear)))
                .setText(monthAndYear);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // PreExecuteNoOp and ProgressNoOpAction only return Unit, so the loader and the binder are
        // the parts handed to the runner that have any effect.
        PreExecuteNoOp preExecute = PreExecuteNoOp.INSTANCE;
        ChildDateDataLoader loader = new ChildDateDataLoader(this, null);
        CalendarDayBinder binder = new CalendarDayBinder(this);
        ProgressNoOpAction progress = ProgressNoOpAction.INSTANCE;
        // The loader runs on the lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AsyncTaskRunner(preExecute, binder, loader, progress));

        ((RelativeLayout) (getView() == null ? null: getView().findViewById(R.id.layoutRoot)))
                .setOnClickListener(new DateDetailClickListener(this));
    }


}
