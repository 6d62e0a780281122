/*
 * Binds the cells of the month grid: blank padding cells, and day cells that show a two-digit day,
 * highlight today, mark days with a saved workout and open WorkoutActivity on a tap. For each day
 * cell, onBindViewHolder loads every saved Workouts record and looks for the first one on the same
 * calendar day. A match shows the circle and sends that workout's id. Otherwise the tap sends the
 * day's time in milliseconds as datemilli. The Context is used both for colours and for starting
 * the activity.
 */
package com.dorlatix.stronglifts.ui.history.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlatix.stronglifts.R;
import com.dorlatix.stronglifts.activities.WorkoutActivity;
import com.dorlatix.stronglifts.database.Workouts;
import com.dorlatix.stronglifts.ui.history.adapters.models.ScheduleModel;
import com.dorlatix.stronglifts.ui.history.utils.ScheduleUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ScheduleRecyclerViewAdapter extends RecyclerView.Adapter<ScheduleRecyclerViewAdapter.MyViewHolder>{

    private List<ScheduleModel> scheduleModels;
    private Context context;

    /**
     * Caches the three views of schedule_list_item that binding changes: the clickable parent
     * layout, the day text and the workout circle.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public ImageView isWorkoutCircle;


        public LinearLayout parentItemLayout;


        public TextView quizInCaledarCircle;
        public TextView examInCaledarCircle;
        public TextView homeworkInCaledarCircle;
        public TextView projectInCaledarCircle;
        public TextView itemIsToday;


        public MyViewHolder(View view) {
            super(view);

            parentItemLayout = view.findViewById(R.id.parentItemLayout);

            dateText = view.findViewById(R.id.dateText);
            isWorkoutCircle = view.findViewById(R.id.isWorkoutCircle);


        }

    }

    /**
     * The list is stored as given, not copied; HistoryFragment passes a newly built list with each
     * new adapter.
     */
    public ScheduleRecyclerViewAdapter(List<ScheduleModel> scheduleModels, Context context) {
        this.scheduleModels = scheduleModels;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.schedule_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ScheduleModel scheduleModel = scheduleModels.get(position);

        // A reused holder may still show another day, so every cell starts blank, unmarked and
        // with no listener. Padding cells stay so.
        holder.dateText.setText("");
        holder.dateText.setTextColor(context.getResources().getColor(R.color.colorText));
        holder.dateText.setTypeface(null, Typeface.NORMAL);
        holder.isWorkoutCircle.setVisibility(View.GONE);
        holder.parentItemLayout.setOnClickListener(null);

        if (scheduleModel.isDate() == true) {
            Calendar today = Calendar.getInstance();

            // Today is shown bold in colorPrimaryLight; the comparison uses the current time, so
            // the mark follows the device clock when the cell is bound.
            if (ScheduleUtils.checkIf2CalendarsSameDay(today, scheduleModel.getCalendar())) {
                holder.dateText.setTextColor(context.getResources().getColor(R.color.colorPrimaryLight));
                holder.dateText.setTypeface(holder.dateText.getTypeface(), Typeface.BOLD);

            }

            // The pattern "dd" pads to two digits, so the 5th shows as "05".
            SimpleDateFormat sdf = new SimpleDateFormat("dd");
            String dateNumberString = sdf.format(scheduleModel.getCalendar().getTime());
            holder.dateText.setText(dateNumberString);


            // Every saved workout is fetched each time a day cell is bound, so the work per bind
            // grows with the number of stored workouts.
            final List<Workouts> listOfWorkouts = Workouts.listAll(Workouts.class);
            // Without a workout on this day, even with none saved at all, a tap opens
            // WorkoutActivity for this date.
            holder.parentItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WorkoutActivity.class);
                    intent.putExtra("datemilli", scheduleModel.getCalendar().getTimeInMillis());
                    context.startActivity(intent);
                }
            });
            for (int i = 0; i < listOfWorkouts.size(); i++) {
                // Fresh Calendars are compared by DAY_OF_YEAR and YEAR only, so time of day is
                // ignored: a workout late in the evening still matches the cell for that same day.
                final Calendar dateOfWorkout = Calendar.getInstance();
                final Calendar dateOfScheduleModel = Calendar.getInstance();
                dateOfWorkout.setTime(listOfWorkouts.get(i).getDate().getTime());
                dateOfScheduleModel.setTime(scheduleModel.getCalendar().getTime());
                boolean isSameDay = dateOfWorkout.get(Calendar.DAY_OF_YEAR) == dateOfScheduleModel.get(Calendar.DAY_OF_YEAR) &&
                                    dateOfWorkout.get(Calendar.YEAR) == dateOfScheduleModel.get(Calendar.YEAR);

                if (isSameDay == true) {
                    holder.isWorkoutCircle.setVisibility(View.VISIBLE);
                    // i changes on each pass, so the anonymous listener captures this final copy
                    // instead.
                    final int index = i;
                    holder.parentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, WorkoutActivity.class);
                            intent.putExtra("workoutid", listOfWorkouts.get(index).getId());
                            // This intent carries the workout id together with datemilli 0, while
                            // date-only taps carry the day's milliseconds.
                            intent.putExtra("datemilli", 0);
                            context.startActivity(intent);
                        }
                    });

                    // Stops at the first match in listAll order, so when several workouts share a
                    // day, the first one found is opened and the circle is set only once.
                    break;
                } else {
                    // This listener is replaced on each non-matching workout. With no match, the
                    // last one stays and opens WorkoutActivity for this date.
                    holder.parentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, WorkoutActivity.class);
                            intent.putExtra("datemilli", dateOfScheduleModel.getTimeInMillis());
                            context.startActivity(intent);
                        }
                    });
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return scheduleModels.size();
    }

}
