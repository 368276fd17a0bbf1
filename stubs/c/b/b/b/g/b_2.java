// Stand-in for the location callback type c.b.b.b.g.b_2 (from the fused location SDK), written for
// this project: only declared as a field type in LocationPermissionActivity.
package c.b.b.b.g;

public class b_2 {
}
