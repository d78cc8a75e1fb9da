/*
 * Marks a parsed submission whose ABSCHLUSSART value matches "K"; adds no fields.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model;

public class KonzernabschlussDo extends StrJAbKAbDo {
    private static final long serialVersionUID = 2891392378278149145L;

    public static final String ART = "K";
}
