/*
 * Plain login payload with four public string fields and a no-argument constructor alongside the
 * full one.
 */
package dc.lg0311.model;

public class Login {
	public String pid;
	public String dev;
	public String name;
	public String version;

	public Login() {
	}

	public Login(String pid, String dev, String name, String version) {
		this.pid = pid;
		this.dev = dev;
		this.name = name;
		this.version = version;
	}
}
