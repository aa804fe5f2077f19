/*
 * Runs one of several deferred actions chosen by kind, with each branch casting the same target to
 * a different type. A kind paired with the wrong target fails with ClassCastException when run.
 */
package alan.angp.gtp;

public final class ScheduledTask implements Runnable
{
    public final int kind;
    public final Object target;

    public ScheduledTask(int kind, Object target)
    {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run()
    {
        switch(this.kind)
        {
            case 0:
                ((GTPMenuActivity) this.target).exitPending = false;
                break;
        }
    }

}
