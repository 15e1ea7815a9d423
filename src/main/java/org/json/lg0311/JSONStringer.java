package org.json.lg0311;

import java.io.StringWriter;

public class JSONStringer extends JSONWriter {

    /**
     * Make a fresh JSONStringer. It can be used to build one JSON text.
     */
    public JSONStringer() {
        // A StringWriter collects the output so toString can return it.
        super(new StringWriter());
    }

    /**
     * Return the JSON text written so far when the writer is in mode 'd',
     * otherwise null.
     *
     * @return The {@link String} representing current JSON data.
     */
    @Override
    public String toString() {
        // Returns null unless the writer is in mode 'd'.
        return this.mode == 'd' ? this.writer.toString() : null;
    }
}
