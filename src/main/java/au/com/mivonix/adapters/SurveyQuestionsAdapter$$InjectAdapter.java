/*
 * Injects the LayoutInflater field of SurveyQuestionsAdapter from the graph. With a null provide
 * key it only fills fields of an adapter built elsewhere and never constructs one.
 */
package au.com.mivonix.adapters;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SurveyQuestionsAdapter$$InjectAdapter extends Binding<SurveyQuestionsAdapter> implements MembersInjector<SurveyQuestionsAdapter> {
  private Binding<LayoutInflater> mInflater;

  public SurveyQuestionsAdapter$$InjectAdapter() {
    super(null, "members/au.com.mivonix.adapters.SurveyQuestionsAdapter", false, SurveyQuestionsAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    mInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", SurveyQuestionsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mInflater);
  }

  @Override
  public void injectMembers(SurveyQuestionsAdapter object) {
    // Only this field is set; the inflater comes from whatever binding the linker resolved for
    // LayoutInflater.
    object.mInflater = mInflater.get();
  }

}
