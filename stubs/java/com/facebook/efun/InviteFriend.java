/* Stand-in for the Facebook SDK wrapper's InviteFriend (see README): an invitable friend. */
package com.facebook.efun;

public class InviteFriend {

    private String id;
    private String name;
    private InviteFriendPicture inviteFriendPicture;

    public InviteFriend() {
    }

    public InviteFriend(String id, String name, String pictureUrl) {
        this.id = id;
        this.name = name;
        this.inviteFriendPicture = new InviteFriendPicture(pictureUrl);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public InviteFriendPicture getInviteFriendPicture() {
        return inviteFriendPicture;
    }

    public static class InviteFriendPicture {
        private final String url;

        InviteFriendPicture(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
