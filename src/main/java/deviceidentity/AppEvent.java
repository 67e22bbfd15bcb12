package deviceidentity;

/**
 * An event with only the shared fields.
 */
public class AppEvent extends BaseEvent {
  public AppEvent(final String appVersion, final String appId, final String userId,
                  final IdentifierSource identifiers) {
    super(appVersion, appId, userId, identifiers);
  }
}
