package ads;

/**
 * Stand-in for the ad SDK's rewarded-video callback. No ad service is rebuilt (README): the app
 * only names this type, and nothing calls it.
 */
public interface RewardCallback {
}
