package net.jalnevan.core.poi;

/**
 * Contact details for one point of interest. There is no getter for the Twitter handle, and the
 * Foursquare and booking links are left out of toString.
 */
public class PoiContact {

	private int id;
	private int poiId;
	private String address;
	private String telWork;
	private String telMobile;
	private String uri;
	private String twitter;
	private String facebook;
	private String email;
	private String foursquare;
	private String booking;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelWork() {
		return telWork;
	}

	public void setTelWork(String telWork) {
		this.telWork = telWork;
	}

	public String getTelMobile() {
		return telMobile;
	}

	public void setTelMobile(String telMobile) {
		this.telMobile = telMobile;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getEmail() {
		return email;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getFoursquare() {
		return foursquare;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBooking() {
		return booking;
	}

	public void setFoursquare(String foursquare) {
		this.foursquare = foursquare;
	}

	public void setBooking(String booking) {
		this.booking = booking;
	}

	/**
	 * Prints every field except the two links, so values set there will not show in logs.
	 */
	@Override
	public String toString() {
		return "PoiContact ["
				+ "id=" + id
				+ ", poiId=" + poiId
				+ ", address=" + address
				+ ", telWork=" + telWork
				+ ", telMobile=" + telMobile
				+ ", uri=" + uri
				+ ", twitter=" + twitter
				+ ", facebook=" + facebook
				+ ", email=" + email
				+ "]";
	}
}
