/*
 * Names the event list that a slide-out animation is hiding, so the end handler knows which one to
 * remove.
 */
package com.minelor.kings_empire.activity.events;

enum ViewMode
{
    VIEW_ATTACK, VIEW_WORK
}
