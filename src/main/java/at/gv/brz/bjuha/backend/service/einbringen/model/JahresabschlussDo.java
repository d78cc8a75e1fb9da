/*
 * Marks a parsed submission whose ABSCHLUSSART value matches "J"; adds no fields.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model;

public class JahresabschlussDo extends StrJAbKAbDo {
    private static final long serialVersionUID = 949207003670813386L;

    public static final String ART = "J";
}
