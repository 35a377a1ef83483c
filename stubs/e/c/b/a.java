// Stand-in for an unidentified library class (e.c.b.a); nothing calls a member of it.
package e.c.b;

public class a {
}
