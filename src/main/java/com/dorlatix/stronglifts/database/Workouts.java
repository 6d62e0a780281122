/*
 * Maps one logged session to a Sugar ORM record, holding the workout type, a date, a weight string
 * for each of five lifts and per-set counts. setWorkoutA and setWorkoutB fill the three lifts of a
 * session and blank the other two. The weight getters turn a blank back into "0", so maxValues can
 * parse every row. isLastWorkoutCompleted checks a previous session's stored set counts against
 * "5", and maxValues scans all stored sessions for the heaviest weight of each lift.
 */
package com.dorlatix.stronglifts.database;

import com.dorlatix.stronglifts.utils.Constants;
import com.dorlatix.stronglifts.utils.Utils;
import com.orm.SugarRecord;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class Workouts extends SugarRecord {

    String workouttype;
    /**
     * Defaults to the moment the object is created.
     */
    Calendar date = Calendar.getInstance();
    /**
     * Weight fields default to "0", while the set fields stay null until set, which
     * isLastWorkoutCompleted reads as not completed.
     */
    String squatweight = "0";
    String squatsets;
    String benchweight = "0";
    String benchsets;
    String deadliftweight = "0";
    String deadliftsets;
    String shoulderweight = "0";
    String shouldersets;
    String rowweight = "0";
    String rowsets;

    public String getWorkouttype() {
        return workouttype;
    }

    public void setWorkouttype(String workouttype) {
        this.workouttype = workouttype;
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public String getSquatweight() {
        // A blank here is how setWorkoutA and setWorkoutB mark a lift outside the session;
        // returning "0" keeps it parseable.
        if(squatweight.equals("")){
            return "0";
        }
        return squatweight;
    }

    public void setSquatweight(String squatweight) {
        this.squatweight = squatweight;
    }

    public String getBenchweight() {
        if(benchweight.equals("")){
            return "0";
        }
        return benchweight;
    }

    public void setBenchweight(String benchweight) {
        this.benchweight = benchweight;
    }

    public String getDeadliftweight() {
        if(deadliftweight.equals("")){
            return "0";
        }
        return deadliftweight;
    }

    public void setDeadliftweight(String deadliftweight) {
        this.deadliftweight = deadliftweight;
    }

    public String getShoulderweight() {
        if(shoulderweight.equals("")){
            return "0";
        }
        return shoulderweight;
    }

    public void setShoulderweight(String shoulderweight) {
        this.shoulderweight = shoulderweight;
    }

    public String getRowweight() {
        if(rowweight.equals("")){
            return "0";
        }
        return rowweight;
    }

    public void setRowweight(String rowweight) {
        this.rowweight = rowweight;
    }

    public String getSquatsets() {
        return squatsets;
    }

    public void setSquatsets(String squatsets) {
        this.squatsets = squatsets;
    }

    public String getBenchsets() {
        return benchsets;
    }

    public void setBenchsets(String benchsets) {
        this.benchsets = benchsets;
    }

    public String getDeadliftsets() {
        return deadliftsets;
    }

    public void setDeadliftsets(String deadliftsets) {
        this.deadliftsets = deadliftsets;
    }

    public String getShouldersets() {
        return shouldersets;
    }

    public void setShouldersets(String shouldersets) {
        this.shouldersets = shouldersets;
    }

    public String getRowsets() {
        return rowsets;
    }

    public void setRowsets(String rowsets) {
        this.rowsets = rowsets;
    }

    public void setWorkoutA(String squatv,String benchv,String rowv) {
        this.squatweight = squatv;
        this.benchweight = benchv;
        this.rowweight = rowv;
        // The lifts outside workout A are blanked rather than left at "0", and the getters map the
        // blank back to "0".
        this.shoulderweight = "";
        this.deadliftweight = "";
    }

    public void setWorkoutASets(String squatv1,String squatv2,String squatv3,String squatv4,String squatv5,
                                String benchv1,String benchv2,String benchv3,String benchv4,String benchv5,
                                String rowv1,String rowv2,String rowv3,String rowv4,String rowv5) {
        // Joins the five values with commas; squat counts 5,5,5,4,5 become "5,5,5,4,5", which
        // getSetsToArray splits back into five entries.
        this.squatsets =  squatv1+","+squatv2+","+squatv3+","+squatv4+","+squatv5;
        this.benchsets =  benchv1+","+benchv2+","+benchv3+","+benchv4+","+benchv5;
        this.rowsets =  rowv1+","+rowv2+","+rowv3+","+rowv4+","+rowv5;
    }
    public void setWorkoutB(String squatv,String shoulderv,String deadliftv) {
        this.squatweight = squatv;
        this.benchweight = "";
        this.rowweight = "";
        this.shoulderweight = shoulderv;
        this.deadliftweight = deadliftv;
    }

    public void setWorkoutBSets(String squatv1,String squatv2,String squatv3,String squatv4,String squatv5,String shoulderv1,String shoulderv2,
                                String shoulderv3,String shoulderv4,String shoulderv5, String deadliftv) {
        this.squatsets =  squatv1+","+squatv2+","+squatv3+","+squatv4+","+squatv5;
        this.shouldersets =  shoulderv1+","+shoulderv2+","+shoulderv3+","+shoulderv4+","+shoulderv5;
        // Deadlift holds a single value rather than five, so isLastWorkoutCompleted compares the
        // whole string with "5".
        this.deadliftsets = deadliftv;
    }


    /**
     * Reads only lastWorkout, not this object's fields, and returns false for every lift when its
     * squat sets are null. For squatsets "5,5,5,4,5" the fourth entry "4" fails the check and the
     * result is false. An exercise name that matches none of the constants returns true.
     */
    public boolean isLastWorkoutCompleted(Workouts lastWorkout,String exercise) {
        if(lastWorkout.getSquatsets() == null){
            return false;
        }
        if(exercise.equals(Constants.SQUAT)){
            List<String> sets = Workouts.getSetsToArray(lastWorkout.getSquatsets());
            if(sets.size() >0){
                for(int i = 0; i < sets.size(); i++){
                    // Compares text, so "05" or " 5" counts as a missed set.
                    if(!sets.get(i).equals("5")){
                      return false;
                    }
                }
                return true;
            }
        }else if(exercise.equals(Constants.BENCH)){
            if(lastWorkout.getBenchsets() == null){
                return false;
            }
            List<String> sets = Workouts.getSetsToArray(lastWorkout.getBenchsets());
            if(sets.size() >0){
                for(int i = 0; i < sets.size(); i++){
                    if(!sets.get(i).equals("5")){
                        return false;
                    }
                }
                return true;
            }
        }else if(exercise.equals(Constants.ROW)){
            if(lastWorkout.getRowsets() == null){
                return false;
            }
            List<String> sets = Workouts.getSetsToArray(lastWorkout.getRowsets());
            if(sets.size() >0){
                for(int i = 0; i < sets.size(); i++){
                    if(!sets.get(i).equals("5")){
                        return false;
                    }
                }
                return true;
            }
        }else if(exercise.equals(Constants.SHOULDER)){
            if(lastWorkout.getShouldersets() == null){
                return false;
            }
            List<String> sets = Workouts.getSetsToArray(lastWorkout.getShouldersets());
            if(sets.size() >0){
                for(int i = 0; i < sets.size(); i++){
                    if(!sets.get(i).equals("5")){
                        return false;
                    }
                }
                return true;
            }
        }else if(exercise.equals(Constants.DEADLIFT)){
            if(lastWorkout.getDeadliftsets() == null){
                return false;
            }
            // "5" gives true; any other value falls through to the false at the end.
            if(lastWorkout.getDeadliftsets().equals("5")){
                return true;
            }
        }else {
            return true;
        }

        return false;
    }
    /**
     * Arrays.asList gives a fixed-size list, and split drops trailing empty strings, so "5,5,,"
     * yields two entries.
     */
    public static List<String> getSetsToArray(String set){
        return Arrays.asList(set.split(","));
    }

    public static List<Workouts> getWorkouts(){
        // Takes every row with no filter, sorted by date from oldest to newest.
        return Workouts.find(Workouts.class,null,null,null,"date asc",null);
    }
    /**
     * Each stored weight goes through Double.parseDouble, so a non-numeric value would throw
     * NumberFormatException. Blanked lifts read as "0" and do not raise a maximum, and with no
     * rows all five results come from 0.0.
     */
    public static String[] maxValues(){
        List<Workouts> workouts = Workouts.listAll(Workouts.class);
        Double squatMax = 0.0;
        Double benchMax = 0.0;
        Double rowMax = 0.0;
        Double shoulderMax = 0.0;
        Double deadliftMax = 0.0;
        int size = workouts.size();
        for(int i=0;i<size;i++){
            Workouts workout = workouts.get(i);
            if(Double.parseDouble(workout.getSquatweight()) > squatMax){
                squatMax = Double.parseDouble(workout.getSquatweight());
            }
            if(Double.parseDouble(workout.getBenchweight()) > benchMax){
                benchMax = Double.parseDouble(workout.getBenchweight());
            }
            if(Double.parseDouble(workout.getRowweight()) > rowMax){
                rowMax = Double.parseDouble(workout.getRowweight());
            }
            if(Double.parseDouble(workout.getShoulderweight()) > shoulderMax){
                shoulderMax = Double.parseDouble(workout.getShoulderweight());
            }
            if(Double.parseDouble(workout.getDeadliftweight()) > deadliftMax){
                deadliftMax = Double.parseDouble(workout.getDeadliftweight());
            }
        }
        // The order is squat, bench, row, shoulder, deadlift, and each value passes through
        // Utils.round with 2 before being turned into a string.
        return new String[] {Utils.round(squatMax,2)+"",Utils.round(benchMax,2)+"",Utils.round(rowMax,2)+"",Utils.round(shoulderMax,2)+"",Utils.round(deadliftMax,2)+""};
    }
}
