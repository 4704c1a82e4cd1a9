// Stand-in for Freshchat (com.freshchat.consumer.sdk), a support-chat product the registry does not
// serve: the person chatting. The restore id is the one Freshchat gave when the user was identified.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String lastName;
    private String email;
    private String phoneCountryCode;
    private String phone;
    String externalId;
    String restoreId;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }

    /**
     * Null until Freshchat.identifyUser runs; when no restore id is passed, this stub makes a
     * random UUID on the device, where the SDK gets one from its service.
     */
    public String getRestoreId() {
        return restoreId;
    }

    FreshchatUser copy() {
        FreshchatUser copy = new FreshchatUser();
        copy.firstName = firstName;
        copy.lastName = lastName;
        copy.email = email;
        copy.phoneCountryCode = phoneCountryCode;
        copy.phone = phone;
        copy.externalId = externalId;
        copy.restoreId = restoreId;
        return copy;
    }

    @Override
    public String toString() {
        return "FreshchatUser{" + firstName + " " + lastName + ", " + email + ", +" + phoneCountryCode + " "
                + phone + ", externalId=" + externalId + ", restoreId=" + restoreId + "}";
    }
}
