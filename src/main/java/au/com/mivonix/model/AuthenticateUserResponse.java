/*
 * Carries a login reply: whether it succeeded, an error message and the member details. Jackson
 * fills the nested Builder and calls build, which copies all three fields into a new instance.
 * Only Member can be replaced afterwards, through setMember.
 */
package au.com.mivonix.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

@JsonDeserialize(builder = AuthenticateUserResponse.Builder.class)
public class AuthenticateUserResponse {

	private final boolean Success;
	private final String ErrorMessage;
	/**
	 * Not final, unlike the other two fields, so setMember can swap or clear it after
	 * construction.
	 */
	private AppMember Member;

	AuthenticateUserResponse(Builder builder) {
		this.Success = builder.Success;
		this.ErrorMessage = builder.ErrorMessage;
		this.Member = builder.Member;
	}

	public boolean isSuccess() {
		return Success;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public AppMember getMember() {
		return Member;
	}
	
	@Override
	public String toString() {
		// A failed login reply has no Member, and then only the first part is given.
		return "AuthenticateUserResponse: [Success: " + Success + ", ErrorMessage: " + ErrorMessage + "]" + (Member == null ? "" : " [UserGuid: " + Member.getUserGuid() + ", Name: " + Member.getName() + ", Email: " + Member.getEmail() + "]");
	}
	
	public void setMember(AppMember Member) {
		this.Member = Member;
	}

	@JsonPOJOBuilder
	static class Builder {
		public boolean Success;
		public String ErrorMessage;
		public AppMember Member;

		/**
		 * The constructor and build are package-private, so code outside this package cannot build
		 * a response by hand.
		 */
		Builder() {
		}

		AuthenticateUserResponse build() {
			return new AuthenticateUserResponse(this);
		}
	}
}
