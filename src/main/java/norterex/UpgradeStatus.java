package norterex;

/**
 * Why a fetch did not go ahead, as the update server answers it; OK lets it go ahead.
 */
public enum UpgradeStatus {
  OK,
  LOCAL_BUILD_MORE_RECENT,
  LOCAL_BUILD_IDENTICAL,
  UPGRADE_NOT_COVERED_BY_LICENSE,
  FETCH_DELAYED,
  FETCH_INITIALIZATION_FAILED
}
