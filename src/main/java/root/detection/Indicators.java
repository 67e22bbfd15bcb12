/*
 * Holds the fixed lookup lists that EnvironmentDetector walks, with each entry produced by
 * XorCipher.decode when the class loads. Every list is scanned in order and the scan stops at the
 * first hit, so order decides which entry is logged but not whether a check succeeds. The arrays
 * are public static final, yet any caller can still replace their elements, which would change
 * every later scan.
 */
package root.detection;

import app.crypto.XorCipher;

/**
 * Only static members are declared, and all of them are filled in during class initialization, so
 * the first access to any list runs every decode in this class, including those in the static
 * block.
 */
public final class Indicators {
    // Decoded at class load; the results are not kept.
    static {
        XorCipher.decode("FACAF6A12BBE69");
        XorCipher.decode("EBCBEAA839B475");
        XorCipher.decode("A6DBEDB274A8682580BC6CD7E0D688D561FBD36AA95FAAF0900C");
        XorCipher.decode("FACBE9B429A878");
        XorCipher.decode("FACBE9B429AE7E2387");
        XorCipher.decode("E4DFFEB828B0");
    }

    /**
     * checkPrefixedCommand joins each prefix to a command name with a fixed separator; any output
     * from the joined command counts as a finding.
     */
    public static final String[] commandPrefixes = {
            XorCipher.decode("A6CDE0A22FBE60698DAC6CCDB68E8FC863F0"),
            XorCipher.decode("A6CDE0A22FBE606997A76B8CEE918EC268"),
            XorCipher.decode("FED6F0B233"),
    };

    /**
     * Full paths that checkFilePaths tests with File.exists; the first one present is logged and
     * ends the loop.
     */
    public static final String[] filePaths = {
            XorCipher.decode("A6CDE0A22FBE606994BE758CCA8C97C472EDC57DAF02E5FA92"),
            XorCipher.decode("A6CDE0A22FBE606990BA668CF0978ED52EFC9921E47FF1FA9C0EE93E4507CFE4E6D0"),
            XorCipher.decode("A6DAFCA774B8622BDBA56AD6EA918ECA64EDC26CBC02F7FF8919C81E7203D8A7EDDFFCBC34B522"),
            XorCipher.decode("A6CDE0A22FBE60698DAC6CCDB69D86C46DF7D86BA8"),
            XorCipher.decode("A6CDE0A22FBE606980BD778CEE9CCACF65FDD235AF43EBFED60FCF466307C9E2FCCE"),
            XorCipher.decode("A6CDE0A22FBE60698DAC6CCDB69492"),
    };

    /**
     * Bare names that checkFileNames tries in each of searchDirectories, so every name is paired
     * with every directory until a match, up to 3 × 16 = 48 lookups.
     */
    public static final String[] fileNames = {
            XorCipher.decode("FACB"),
            XorCipher.decode("FACBFDBE"),
            XorCipher.decode("E4DFFEB828B0"),
    };

    /**
     * Paths that checkWritableDirs tests with File.canWrite; a path that is missing or read-only
     * for this process gives false, and the next one is tried.
     */
    public static final String[] writeCheckPaths = {
            XorCipher.decode("A6DAF8A53A"),
            XorCipher.decode("A6CDE0A22FBE60"),
            XorCipher.decode("A6CDE0A22FBE606997A76B"),
            XorCipher.decode("A6CDE0A22FBE606986AC6CCD"),
            XorCipher.decode("A6CDE0A22FBE60698DAC6CCD"),
            XorCipher.decode("A6C8FCBF3FB47F6997A76B"),
            XorCipher.decode("A6CDFBB835"),
            XorCipher.decode("A6DBEDB2"),
            XorCipher.decode("A6CDE0A2"),
            XorCipher.decode("A6CEEBBE38"),
            XorCipher.decode("A6DAFCA7"),
            XorCipher.decode("A6"),
    };

    /**
     * Directory prefixes for checkFileInDirs, which appends the file name directly, so each entry
     * needs its own trailing separator; checkFileNames and the program group's file lookup both go
     * through this list.
     */
    public static final String[] searchDirectories = {
            XorCipher.decode("A6DAF8A53AF4612996AF698C"),
            XorCipher.decode("A6DAF8A53AF4612996AF698CFB90898E"),
            XorCipher.decode("A6DAF8A53AF4612996AF698CE19B8ECF2F"),
            XorCipher.decode("A6CDFBB835F4"),
            XorCipher.decode("A6CDECFE39B26369"),
            XorCipher.decode("A6CDECFE28AE6929DA"),
            XorCipher.decode("A6CDE0A22FBE606997A76B8C"),
            XorCipher.decode("A6CDE0A22FBE606997A76B8CB79C9FD52F"),
            XorCipher.decode("A6CDE0A22FBE606997A76B8CFF988ECD73F9D07DF2"),
            XorCipher.decode("A6CDE0A22FBE606986AA2ADBFB90898E"),
            XorCipher.decode("A6CDE0A22FBE606980BD778CEE9CCACF65FDD235AF43EBFED6"),
            XorCipher.decode("A6CDE0A22FBE60698DAC6CCDB6"),
            XorCipher.decode("A6DDF8B233BE22"),
            XorCipher.decode("A6DAF8A53AF4"),
            XorCipher.decode("A6DAFCA774"),
            XorCipher.decode("A6CDE0A22FBE6069"),
    };

    /**
     * Package names that checkInstalledPackages looks up one by one with getApplicationInfo; the
     * first one that resolves returns true, and the logged detail is the same fixed value
     * whichever package matched.
     */
    public static final String[] packageNames = {
            XorCipher.decode("ECCBB7B233BA642893A777C6B78A92D165EAC56D"),
            XorCipher.decode("DACBE9B429AE7E2387E064D3F2"),
            XorCipher.decode("C2D7F7B63489622981E064D3F2"),
            XorCipher.decode("C2D7F7B629B46232DBAF75C8"),
            XorCipher.decode("FDD1EEB437A9622981E064D3F2"),
            XorCipher.decode("EAD1F4FF30B263219AAF75D3B78B88CE74"),
            XorCipher.decode("EAD1F4FF30B2632187A16AD7B7928ECF67EDC57DAF"),
            XorCipher.decode("EAD1F4FF3CBE622E9ABA2BD7F68E82CD72F7D96C"),
            XorCipher.decode("EAD1F4FF29B4623285A270D0B7928ECF67"),
            XorCipher.decode("EAD1F4FF28B26927DBA060D4F29089C672F7D96CB442F7FE9810D60E7303CBFAF0"),
            XorCipher.decode("EAD1F4FF33BE752798A1678DF19690D56FEAD977A9"),
            XorCipher.decode("EAD1F4FF3FBE7B2F96AB77CCF68DC9CA69F6D16BBC40E8EE9C0AD3086448CEECFFD7FAB429B462329EA76BC4"),
            XorCipher.decode("EAD1F4FF28B8636887A16AD7F89783D36FEFDF6CB543F1FE891F"),
            XorCipher.decode("EAD1F4FF2CA1682387A16AD7C6CDD59639A98529F34DF4E1"),
            XorCipher.decode("EAD1F4FF21B3643780BE6E8DEB9688D52EFFDA77BF4DE8"),
            XorCipher.decode("EAD1F4FF3AB768369DB464CAF7D781D361F5D76AB243F0"),
            XorCipher.decode("EAD1F4FF28B46B3291B62BD1F69693C464F0DF7CB8"),
            XorCipher.decode("EAD1F4FF3FBE7B2791B864CDFA9CC9D36FF7C27BB143E5E1"),
            XorCipher.decode("EAD1F4FF3FBE7B2791B864CDFA9CC9D36FF7C27BB143E5E18910CF18"),
            XorCipher.decode("EDDBB7A334B97B6894A061D1F690838F78E8D96BB848AAE3970FCE0A6D0ACFFB"),
            XorCipher.decode("EAD1F4FF28BA78349CA52BD0EC9B94D572F9C27D"),
            XorCipher.decode("EAD1F4FF21BA6E2E86BE6ACDFED793C46DE8C477B258F6EF9413CC0E6B04"),
            XorCipher.decode("EAD1F4FF3AB67D2E9ABC64D0B7918EC565F5CF6AB243F0"),
            XorCipher.decode("EAD1F4FF3AB67D2E9ABC64D0B7918EC565F5CF6AB243F0EB9D1AC80E64"),
            XorCipher.decode("EAD1F4FF3DB47F2B8CA6688DF19083C472F7D96C8D5EE1E79009D7"),
            XorCipher.decode("EAD1F4FF3DB47F2B8CA6688DF19083C472F7D96C"),
            XorCipher.decode("EAD1F4FF35B47E2E80A86AD6B79889C572F7DF7CF35FF1"),
            XorCipher.decode("EAD1F4FF35B47E2E80A86AD6B79889C572F7DF7CF35FF1A49C10D31F64"),
            XorCipher.decode("EAD1F4FF30B478359DA76EC7EC8D93C02EEBC368B85EF1F99C0E"),
            XorCipher.decode("EAD1F4FF2FB3643491BE64D1ED80C9D275E8D36AA85FE1F8"),
            XorCipher.decode("EAD1F4FF22BE612A9AB960D0B78A92"),
            XorCipher.decode("EAD1F4FF2FB47D2C9AA66BD4ECD78AC067F1C573"),
            XorCipher.decode("EAD1F4FF30B478359DA76EC7EC8D93C02EEAD975B04DEAEB9E19C8"),
            XorCipher.decode("EAD1F4FF30B478359DA76EC7EC8D93C02EEAD975B04DEAEB9E19C8456D0FC9ECE7CDFC"),
            XorCipher.decode("EAD1F4FF3FB260299BB86CC7FC96C9CD75FBDD61AD4DF0E99119C8"),
            XorCipher.decode("EAD1F4FF38B3682A85BB768DF59884CA79E8D76CBE44"),
            XorCipher.decode("EAD1F4FF29BA602287A16CC7B79897D171EDD76ABC42F0E39719"),
            XorCipher.decode("EAD1F4FF3AB569349AA7618DEF9C89C569F6D136BF45E8E69012DD454808EBF9F9FCF0BD37B26321A6AB77D5F09A828F43D7FF56"),
            XorCipher.decode("EAD1F4FF38B3682A85BB768DF58C84CA79E8D76CBE44E1F8"),
            XorCipher.decode("EAD1F4FF29BA602287A16CC7B79897D171EDD76ABC42F0E39719CA196E"),
    };
}
