/*
 * Server reply holding uid, gid and code; clear resets all three to zero or null and returns this
 * for chaining.
 */
package dc.lg0311.model;

public class Response {
	public long uid;
	public int gid;
	public String code;

	public Response() {
	}

	public Response(String code) {
		this.code = code;
	}

	public Response clear() {
		uid = 0;
		gid = 0;
		code = null;
		return this;
	}
}
