/*
 * Plots the weight of the five main lifts across all stored workouts on one line chart, with one x
 * step per workout and its day/month as the label. onViewCreated finds the chart and resolves one
 * colour per lift, then setupChart reads Workouts.getWorkouts, builds the entries and labels, and
 * styles each series through setupSet. The colour fields must be set before setupChart runs,
 * because the series read their colours from those fields.
 */
package com.dorlatix.stronglifts.ui.progression;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.database.Workouts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ProgressionFragment extends Fragment {
    LineChart mChart;
    /**
     * Holds the axis labels, indexed by x value, and is rebuilt on each setupChart call.
     */
    String[] xVal;
    /**
     * ARGB colours resolved in onViewCreated and handed to setupSet, one per lift.
     */
    int colorSquat,colorBench,colorRow,colorShoulder,colorDeadlift;
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progression, container, false);
    }
    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        mChart = view.findViewById(R.id.workoutChart);
        // With pinch zoom on, a two-finger gesture scales both axes together, so a range of
        // workouts can be looked at more closely.
        mChart.setTouchEnabled(true);
        mChart.setPinchZoom(true);
        // Context.getColor exists only from API 23 (M); older versions go through ContextCompat,
        // which returns the same colour. The four blocks below follow the same pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
           colorSquat = getActivity().getColor(R.color.squat);
        else
            colorSquat = ContextCompat.getColor(getContext(),R.color.squat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            colorBench = getActivity().getColor(R.color.bench);
        else
            colorBench = ContextCompat.getColor(getContext(),R.color.bench);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            colorRow = getActivity().getColor(R.color.row);
        else
            colorRow= ContextCompat.getColor(getContext(),R.color.row);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            colorShoulder = getActivity().getColor(R.color.shoulder);
        else
            colorShoulder = ContextCompat.getColor(getContext(),R.color.shoulder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            colorDeadlift = getActivity().getColor(R.color.deadlift);
        else
            colorDeadlift =ContextCompat.getColor(getContext(),R.color.deadlift);
        setupChart();
    }


    private void setupChart(){
        // Entries are built in the order this list returns them, so that order decides each
        // workout's left-to-right position.
        List<Workouts> workouts = Workouts.getWorkouts();
        ArrayList<Entry> squatarray = new ArrayList<>();
        ArrayList<Entry> benchArray = new ArrayList<>();
        ArrayList<Entry> rowArray = new ArrayList<>();
        ArrayList<Entry> shoulderArray = new ArrayList<>();
        ArrayList<Entry> deadliftArray = new ArrayList<>();
        List<String> xDate = new ArrayList<>();
        // x starts at 1, so label 0 stays blank and workout i's date sits at index i + 1.
        xDate.add("");
        for (int i=0;i<workouts.size();i++){
            // Formats the date as day/month without the year, so the 5th of March becomes "05/03".
            @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("dd/MM").format(workouts.get(i).getDate().getTime());
            xDate.add(date);
            // Squat gets an entry for every workout, but the other lifts are added only when their
            // weight is non-empty and not zero, so their lines skip workouts without that lift.
            // For example, with workouts A then B and bench done only in A, squat has points at
            // x=1 and x=2 and bench only at x=1.
            squatarray.add(new Entry(i+1,Float.parseFloat(workouts.get(i).getSquatweight())));
            if (!workouts.get(i).getBenchweight().equals("") && Float.parseFloat(workouts.get(i).getBenchweight()) != 0 )
                benchArray.add(new Entry(i+1,Float.parseFloat(workouts.get(i).getBenchweight())));
            if (!workouts.get(i).getRowweight().equals("") && Float.parseFloat(workouts.get(i).getRowweight()) != 0 )
                rowArray.add(new Entry(i+1,Float.parseFloat(workouts.get(i).getRowweight())));
            if (!workouts.get(i).getShoulderweight().equals("") && Float.parseFloat(workouts.get(i).getShoulderweight()) != 0 )
                shoulderArray.add(new Entry(i+1,Float.parseFloat(workouts.get(i).getShoulderweight())));
            if (!workouts.get(i).getDeadliftweight().equals("") && Float.parseFloat(workouts.get(i).getDeadliftweight()) != 0 )
                deadliftArray.add(new Entry(i+1,Float.parseFloat(workouts.get(i).getDeadliftweight())));
        }
        //x-axis labels
        xVal = new String[xDate.size()];
        // toArray fills the pre-sized array, giving one label per workout plus the blank one at
        // index 0.
        xVal = xDate.toArray(xVal);


        //assign to chart
        if (mChart.getData() == null || mChart.getData().getDataSetCount() <= 0) {
            // The string resources passed here become the legend names of the series.
            LineDataSet squatset = new LineDataSet(squatarray, getActivity().getString(R.string.squat_short));
            LineDataSet benchset = new LineDataSet(benchArray, getActivity().getString(R.string.bench_press_short));
            LineDataSet rowset = new LineDataSet(rowArray, getActivity().getString(R.string.barbell_row_short));
            LineDataSet shoulderset = new LineDataSet(shoulderArray, getActivity().getString(R.string.overhead_press_short));
            LineDataSet deadliftset = new LineDataSet(deadliftArray, getActivity().getString(R.string.deadlift_short));

            setupSet(squatset,colorSquat);
            setupSet(benchset,colorBench);
            setupSet(rowset,colorRow);
            setupSet(shoulderset,colorShoulder);
            setupSet(deadliftset,colorDeadlift);

            // The order in which the sets are added here sets the order of the legend entries.
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(squatset);
            dataSets.add(benchset);
            dataSets.add(rowset);
            dataSets.add(shoulderset);
            dataSets.add(deadliftset);

            LineData data = new LineData(dataSets);


            //----------LineChart Attributes-----------
            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Only the left y-axis is kept, and grid lines are turned off on both axes.
            mChart.getAxisRight().setEnabled(false);
            mChart.getAxisLeft().setDrawGridLines(false);
            mChart.getXAxis().setDrawGridLines(false);
            // IndexAxisValueFormatter rounds each x value to an index into xVal, so x=2 shows the
            // second workout's date; an index outside the array shows an empty label.
            mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVal){

            });
            mChart.getDescription().setEnabled(false);
            Legend l = mChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

            mChart.setData(data);
        }
    }
    /**
     * Every series gets the same style: line and solid dots (no hole) in the lift's colour, and
     * setFormLineWidth and setFormSize size its key in the legend.
     */
    private void setupSet(LineDataSet set,int color){
        set.setDrawIcons(false);
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(1f);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(7f);
        set.setFormLineWidth(1f);
        set.setFormSize(6.f);
    }
}
