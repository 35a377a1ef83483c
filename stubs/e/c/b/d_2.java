// Stand-in for an unidentified library class (e.c.b.d_2); nothing calls a member of it.
package e.c.b;

public class d_2 {
}
