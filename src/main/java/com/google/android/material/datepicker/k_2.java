package com.google.android.material.datepicker;

/**
 * MaterialCalendar (final in the library) under its letter name, held. l0 is the shown
 * selector, 1 the day grid and 2 the year list; Q switches to one of them.
 */
public final class k_2 {
    public final MaterialCalendar<?> a;
    /**
     * Starts at 1, the day grid.
     */
    public int l0 = 1;

    public k_2(MaterialCalendar<?> calendar) {
        this.a = calendar;
    }

    public final void Q(int selector) {
        l0 = selector;
        // Any value other than 2 shows the day grid, while l0 keeps the value given.
        a.setSelector(selector == 2 ? MaterialCalendar.CalendarSelector.YEAR : MaterialCalendar.CalendarSelector.DAY);
    }
}
