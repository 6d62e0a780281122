package com.dorlatix.stronglifts.database;

import com.orm.SugarRecord;

/**
 * An extra exercise done after the main lifts of one workout type ("a" or "b"). The weight is kept
 * as text; "0" means a body-weight exercise.
 */
public class Assistant extends SugarRecord {

    String workouttype;
    String name;
    String weight;
    int sets;
    int reps;

    public String getWorkouttype() {
        return workouttype;
    }

    public void setWorkouttype(String workouttype) {
        this.workouttype = workouttype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getSets() {
        return sets;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }
}
