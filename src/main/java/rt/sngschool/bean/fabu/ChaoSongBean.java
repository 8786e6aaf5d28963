package rt.sngschool.bean.fabu;

/**
 * Copied-to approvals (api/approval/copyList); the app reads no member of it.
 */
public class ChaoSongBean {
}
