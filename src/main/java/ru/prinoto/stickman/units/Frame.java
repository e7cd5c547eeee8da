/*
 * One frame of a scene: the ordered list of its units. getUnits returns the live list, so changes
 * made through it change the frame.
 */
package ru.prinoto.stickman.units;

import java.util.ArrayList;
import java.util.List;

public class Frame {
    private final List<Unit> mUnits = new ArrayList<>();

    public List<Unit> getUnits() {
        return mUnits;
    }

    /**
     * Returns the first unit whose name matches exactly, or null when none does.
     */
    public Unit findUnitByExactName(String name) {
        for (Unit u : mUnits) {
            if (u.getName().equals(name)) {
                return u;
            }
        }
        return null;
    }

    public void addUnit(Unit unit) {
        mUnits.add(unit);
    }
}
