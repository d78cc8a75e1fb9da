/*
 * Carries one parsed balance-sheet submission as plain mutable state: the raw bytes, their UTF-8
 * text, the parsed DOM, and string values read from it. Every field starts null and is filled only
 * through setters; the mapper sets all of them except bilanztext. JahresabschlussDo and
 * KonzernabschlussDo add only an ART code, which the mapper uses to decide which one to create.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model;

import java.io.Serializable;

import org.w3c.dom.Document;

public class StrJAbKAbDo implements Serializable {
	private static final long serialVersionUID = -2866299617344342308L;
	private String version = null;
	/**
	 * The input bytes exactly as read from the stream, before any decoding.
	 */
	private byte[] bilanz = null;
	private Document document = null;
	/**
	 * The bytes decoded as UTF-8; the DOM held in document was parsed from this text.
	 */
	private String xml = null;
	private String fnr = null;
	private String biljmt = null;
	/**
	 * These four fields are package-private, unlike the ones above, so classes in this package can
	 * reach them without the accessors.
	 */
	String pruefsumme = null;

	String bilanztext = null;
	String artDerEinreichung = null;
	String groessenKlasse = null;

	public String getFnr() {
		return fnr;
	}

	public void setFnr(String fnr) {
		this.fnr = fnr;
	}

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	public String getVersion() {
        return version;
    }

	public void setVersion(String version) {
        this.version = version;
    }

	public byte[] getBilanz() {
        return bilanz;
    }

	public void setBilanz(byte[] bilanz) {
        this.bilanz = bilanz;
    }

	public Document getDocument() {
        return document;
    }

	public void setDocument(Document document) {
        this.document = document;
    }

    public String getBiljmt() {
        return biljmt;
    }

	public void setBiljmt(String biljmt) {
        this.biljmt = biljmt;
    }

	public String getPruefsumme() {
        return pruefsumme;
    }

	public void setPruefsumme(String pruefsumme) {
        this.pruefsumme = pruefsumme;
    }

	public String getBilanztext() {
        return bilanztext;
    }

	public void setBilanztext(String bilanztext) {
        this.bilanztext = bilanztext;
    }

	public String getArtDerEinreichung() {
        return artDerEinreichung;
    }

	public void setArtDerEinreichung(String artDerEinreichung) {
        this.artDerEinreichung = artDerEinreichung;
    }

	public String getGroessenKlasse() {
        return groessenKlasse;
    }

	public void setGroessenKlasse(String groessenKlasse) {
        this.groessenKlasse = groessenKlasse;
    }
}
