// Stand-in for the location client type c.b.b.b.g.a_2 (from the fused location SDK), written for
// this project: only declared as a field type in LocationPermissionActivity.
package c.b.b.b.g;

public class a_2 {
}
