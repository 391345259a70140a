/*
 * Holds the custom Getui push service permission name for this app's package.
 */
package xyz.zenrino.xiaole.student;

public final class Manifest {

  public static final class permission {
    public static final String student = "getui.permission.GetuiService.xyz.zenrino.xiaole.student";
  }
}
