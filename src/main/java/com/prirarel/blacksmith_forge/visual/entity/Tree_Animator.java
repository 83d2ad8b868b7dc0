/*
 * Animates a tree's tentacles by blending linearly through a queue of timed rotation goals.
 * startAttack restarts the queue from the current angle. Each pose call reads the wall clock and
 * pops the head goal once its time has passed. Otherwise it blends from the last reached angle
 * toward the head goal. current_rot carries the last computed angle across frames.
 */
package com.prirarel.blacksmith_forge.visual.entity;

import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree_Model;

import java.util.concurrent.ConcurrentLinkedQueue;

import oshi.util.tuples.Pair;

public class Tree_Animator {


    private final Blood_Tree bloodTree;
    /**
     * Each pair is an absolute time in milliseconds and the rotation to reach by then, added in
     * time order.
     */
    private final ConcurrentLinkedQueue<Pair<Long,Double>> animation_goals = new ConcurrentLinkedQueue<>();
    private double last_tentacle_rotation = -.2;

    private long last_time = 0;

    private double current_rot = -.2;

    public Tree_Animator(Blood_Tree bloodTree) {
        this.bloodTree = bloodTree;
    }

    // Functions corresponding to various animations. They queue the rotation goals for the
    // tentacle model
    public void startAttack() {

        long time = System.currentTimeMillis();
        // Starting from current_rot means an attack that begins mid-swing continues from the shown
        // angle instead of jumping.
        last_tentacle_rotation = current_rot;
        last_time = time;
        animation_goals.clear();
        animation_goals.add(new Pair<>(time+240, 1.2));
        animation_goals.add(new Pair<>(time+1000, -.2));
    }

    public void idle() {

    }


    // Poses the tentacles of the model with the rotation interpolated between the queued goals.
    public void pose(Blood_Tree_Model model) {

        model.pose(get_Tentacle_Rotation());
    }

    private double get_Tentacle_Rotation() {
        long time = System.currentTimeMillis();
        double rot = current_rot;
        if(animation_goals.size() > 0) {
            // At most one goal is used up per call, so after a long pause an overdue second goal
            // is reached on the following frame.
            if(animation_goals.peek().getA() <= time){
                last_tentacle_rotation = animation_goals.peek().getB();
                last_time = animation_goals.peek().getA();
                animation_goals.poll();
                rot = last_tentacle_rotation;

            }else{
                long next_time = animation_goals.peek().getA();
                double next_rot = animation_goals.peek().getB();
                long time_diff = next_time - last_time;
                long time_passed = time - last_time;
                // Example: after startAttack at time T the first goal is 1.2 at T+240, starting
                // from -0.2. At T+120 the ratio is 0.5, so rot is -0.2 + 1.4 * 0.5 = 0.5.
                double time_ratio = (double)time_passed/(double)time_diff;
                rot = last_tentacle_rotation + (next_rot-last_tentacle_rotation)*time_ratio;
            }
        }
        // remember the rotation for the next frame
        current_rot = rot;
        return rot;
    }
}
