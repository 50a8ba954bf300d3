// Plain stand-in for Minecraft 1.20.1 (a goal with its priority and running state): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** getPriority */
    public int m_26012_() { return priority; }

    /** getGoal */
    public Goal m_26015_() { return goal; }

    /** isRunning */
    public boolean m_7620_() { return running; }

    /** canBeReplacedBy: a lower priority number wins when the running goal allows it. */
    public boolean m_26002_(WrappedGoal other) {
        return goal.m_6767_() && other.priority < priority;
    }

    /** start */
    public void m_8056_() {
        if (!running) {
            running = true;
            goal.m_8056_();
        }
    }

    /** stop */
    public void m_8041_() {
        if (running) {
            running = false;
            goal.m_8041_();
        }
    }
}
