/*
 * Shows one month as a seven-column calendar grid and lets the user step a month back or forward.
 * onViewCreated binds the views, wires both arrows to onClick and creates the two Calendar fields.
 * onResume and each arrow tap then call setScheduleView, which rebuilds the cell list from
 * dateToShow. dateToShow is the only state kept between redraws; the other month fields are
 * recomputed on each redraw.
 */
package com.dorlatix.stronglifts.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.ui.history.adapters.ScheduleRecyclerViewAdapter;
import com.dorlatix.stronglifts.ui.history.adapters.models.ScheduleModel;
import com.dorlatix.stronglifts.ui.history.utils.ScheduleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryFragment extends Fragment implements View.OnClickListener {


    TextView monthTextTextView;
    ImageView goBackOneMonth;
    ImageView goForwardOneMonth;

    Calendar dateToShow;
    Calendar firstDayOfMonthCal;

    int numberOfDays;

    String monthText;


    RecyclerView scheduleRecyclerView;
    ScheduleRecyclerViewAdapter scheduleRecyclerViewAdapter;



    public HistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        monthTextTextView = view.findViewById(R.id.monthTextTextView);
        goBackOneMonth = view.findViewById(R.id.goBackOneMonth);
        goForwardOneMonth = view.findViewById(R.id.goForwardOneMonth);

        scheduleRecyclerView = view.findViewById(R.id.scheduleRecyclerView);

        goBackOneMonth.setOnClickListener(this);
        goForwardOneMonth.setOnClickListener(this);

        // Both fields start at the current time; setScheduleView depends on them, and they are
        // ready because onViewCreated runs before onResume.
        dateToShow = Calendar.getInstance();
        firstDayOfMonthCal = Calendar.getInstance();


        // When the is_right_to_left resource is true, both arrow images are turned half a turn,
        // while their click actions stay the same.
        if (getResources().getBoolean(R.bool.is_right_to_left)) {
            goBackOneMonth.setRotation(180);
            goForwardOneMonth.setRotation(180);
        }


    }


    @Override
    public void onResume() {
        super.onResume();

        setScheduleView();

    }



    public void setScheduleView() {

        // Day 1 of the shown month gives the weekday the grid starts on; DAY_OF_WEEK runs from 1
        // for Sunday to 7 for Saturday.
        firstDayOfMonthCal.set(dateToShow.get(Calendar.YEAR), dateToShow.get(Calendar.MONTH), 1);

        // This is the month's length, for example 29 for February in a leap year or 31 for March.
        numberOfDays = dateToShow.getActualMaximum(Calendar.DAY_OF_MONTH);

        monthText = ScheduleUtils.getMonthText(dateToShow);



        monthTextTextView.setText(monthText);

        // A month starting on Sunday gets no blank cells and one starting on Saturday gets six, so
        // with seven columns day 1 lands in its weekday's column.
        int firstDayOfMonth = firstDayOfMonthCal.get(Calendar.DAY_OF_WEEK);

        List<ScheduleModel> scheduleModels = new ArrayList<>();

        // if first day of the month is 3rd day of the week then have two spaces
        for (int i = 0; i < firstDayOfMonth - 1; i++) {
            ScheduleModel scheduleModel = new ScheduleModel();
            scheduleModel.setDate(false);
            scheduleModels.add(scheduleModel);

        }

        // Adds one cell per day, each with its own Calendar for that day; only the padding cells
        // are flagged with setDate(false).
        for (int i = 0; i < numberOfDays; i++) {
            ScheduleModel scheduleModel = new ScheduleModel();
            Calendar calendar = Calendar.getInstance();
            calendar.set(dateToShow.get(Calendar.YEAR), dateToShow.get(Calendar.MONTH), i + 1);
            scheduleModel.setCalendar(calendar);
            scheduleModels.add(scheduleModel);

        }





        // A new adapter and layout manager are built on every redraw instead of updating the
        // previous list.
        scheduleRecyclerViewAdapter = new ScheduleRecyclerViewAdapter(scheduleModels, getContext());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        scheduleRecyclerView.setLayoutManager(gridLayoutManager);
        scheduleRecyclerView.setItemAnimator(new DefaultItemAnimator());


        scheduleRecyclerView.setAdapter(scheduleRecyclerViewAdapter);




    }





    @Override
    public void onClick(View view) {

        if (view == goBackOneMonth) {
            // Calendar.add rolls over the year, so stepping back from January gives December of
            // the year before. A day past the new month's end is clamped, which has no effect here
            // because only the year and month are read.
            dateToShow.add(Calendar.MONTH, -1);
            setScheduleView();
        }
        else if (view == goForwardOneMonth) {
            dateToShow.add(Calendar.MONTH, 1);
            setScheduleView();
        }

    }
}
