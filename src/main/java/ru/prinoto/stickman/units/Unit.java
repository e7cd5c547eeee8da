/*
 * A unit is a named item placed at fractional coordinates, both starting at the centre 0.5. It can
 * be attached to a master unit, which builds a chain of masters.
 */
package ru.prinoto.stickman.units;

public class Unit {
    private final String mName;
    private Unit mMaster;
    public float mX = 0.5f;
    public float mY = 0.5f;

    public Unit(String fullName) {
        mName = fullName;
    }

    public String getName() {
        return mName;
    }

    public void setMaster(Unit master) {
        mMaster = master;
    }

    /**
     * Follows mMaster links until one is null, so a unit with no master is its own root; master
     * links must not form a cycle, or this loop never ends.
     */
    public Unit getRootMaster() {
        Unit u = this;
        while (u.mMaster != null) {
            u = u.mMaster;
        }
        return u;
    }

    /**
     * The copy shares the same master reference but has its own position fields.
     */
    public Unit copy() {
        Unit u = new Unit(mName);
        u.mMaster = mMaster;
        u.mX = mX;
        u.mY = mY;
        return u;
    }
}
