/** Replacement for BadgeView (q.rorbin.badgeview): only the members this project calls. */
package q.rorbin.badgeview;

/** A count badge on a target view. */
public interface Badge {
    /** Shows the number; 0 or less hides the badge. */
    Badge setBadgeNumber(int badgeNumber);
}
