package org.json.lg0311;

/**
 * Implementers return their own JSON text.
 */
public interface JSONString {
    /**
     * This method is used to get a {@link String} value from a bean.
     *
     * @return The {@link String} value representing current class.
     */
    public String toJSONString();
}
