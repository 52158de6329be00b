// Stand-in for Play services fitness (served only as an AAR): the data types an app asks the
// account to let it read.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.fitness.data.DataType;

import java.util.HashSet;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {

    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Set<String> getImpliedScopes() {
        return scopes;
    }

    public static final class Builder {
        private final Set<String> scopes = new HashSet<>();

        public Builder addDataType(DataType dataType) {
            scopes.add(dataType.getName());
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new HashSet<>(scopes));
        }
    }
}
